/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.tin.module.page_editor;

public final class PageEditorStub {}
