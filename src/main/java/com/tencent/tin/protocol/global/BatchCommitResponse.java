/*
 * Holds the per-picture answers of one batch commit. The map starts empty, so readers need no null
 * check unless it is replaced.
 */
package com.tencent.tin.protocol.global;

import FileUpload.UploadPicInfoRsp;

import java.util.HashMap;
import java.util.Map;

/**
 * What a batch commit gives back: for each confirmed image, keyed by its flow id as a string, the
 * server's answer for that picture.
 */
public class BatchCommitResponse
{
  public Map<String, UploadPicInfoRsp> picInfos = new HashMap<String, UploadPicInfoRsp>();
}
