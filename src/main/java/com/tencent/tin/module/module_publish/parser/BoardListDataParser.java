/*
 * Decodes a GetBoardListRsp into BusinessData records, one per board. Each record holds the board
 * twice: as encoded bytes for storage and as the live payload object.
 */
package com.tencent.tin.module.module_publish.parser;

import QUALEBEX.Board;
import QUALEBEX.GetBoardListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns a GetBoardList answer into one cache record per board, keyed "KEY_BOARD_LIST_" + bid,
 * with the decoded Board kept as the payload.
 */
public class BoardListDataParser implements BusinessDataDecoder {

  @Override
  public ArrayList<BusinessData> decode(JceStruct response) {
    ArrayList<BusinessData> boardDatas = new ArrayList<BusinessData>();
    GetBoardListRsp rsp = (GetBoardListRsp) response;
    // A null response or a null board list yields an empty list, never null.
    if (rsp != null && rsp.boardList != null) {
      for (Board board : rsp.boardList) {
        BusinessData bd = new BusinessData();
        bd.setPrimeKey("KEY_BOARD_LIST_" + board.bid);
        bd.setBinaryData(ProtocolUtil.encode(board));
        // The timestamp is taken separately for each board at decode time, so records from one
        // call carry nearly equal times.
        bd.setTimeStamp(System.currentTimeMillis());
        bd.payload = board;
        boardDatas.add(bd);
      }
    }
    return boardDatas;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct response) {
    return null;
  }
}
