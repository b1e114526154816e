/*
 * Controller for activities without a support action bar; every call does nothing.
 */
package com.tencent.tin.base.ui;

class FallbackActionBarController extends EmptyActionBarController {
}
