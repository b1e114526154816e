package com.tencent.tin.protocol.request;

import QUALEBEX.Board;
import QUALEBEX.CreateBoardReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates a board with a name, a description and a template set; the reply carries the new bid.
 * CREATOR is how instances are unparcelled.
 */
public class CreateBoardRequest extends TinNetworkRequest
{
  public static final Parcelable.Creator<CreateBoardRequest> CREATOR = new CreateBoardRequestCreator();

  public CreateBoardRequest(String name, String desc, int templateSetId, ReportAction reportAction)
  {
    super("CreateBoard", "Photo", true);
    Board board = new Board();
    board.name = name;
    board.desc = desc;
    board.templateSetId = templateSetId;
    CreateBoardReq req = new CreateBoardReq();
    req.board = board;
    req.reportAction = reportAction;
    requestBody = req;
  }

  public CreateBoardRequest(Parcel parcel)
  {
    super(parcel);
  }
}
