/*
 * Maps four numeric upload error codes to fixed Chinese user messages. Any other code gets a
 * generic failure text that embeds the code, so 1704 gives 上传失败(1704).
 */
package com.tencent.tin.base.business.operation.upload;

/**
 * Messages for the codes the upload requests give before a task reaches the upload service.
 */
public final class UploadErrorMessages
{
    private UploadErrorMessages()
    {
    }

    public static String getMessage(int code)
    {
        switch (code)
        {
        case 1700:
            return "上传文件不存在";
        case 1702:
            return "登录票据无效，请重新登录";
        case 1703:
            return "帐号无效，请重新登录";
        case 1705:
            return "未登录，请先登录";
        default:
            return "上传失败(" + code + ")";
        }
    }
}
