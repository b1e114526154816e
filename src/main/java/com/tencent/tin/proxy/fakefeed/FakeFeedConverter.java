/*
 * Deep-copies Batch and Board objects through a serialize/deserialize round trip; null input, or a
 * decoded object of another type, yields null.
 */
package com.tencent.tin.proxy.fakefeed;

import QUALEBEX.Batch;
import QUALEBEX.Board;

import com.tencent.tin.service.detail.BoardBatchDbDecoder;
import com.tencent.tin.service.detail.BoardBatchResponseDecoder;

public class FakeFeedConverter
{
  // Copies the object by serializing and deserializing it
  public static Batch convertBatch(Batch batch)
  {
    Batch copy;
    if (batch == null)
    {
      copy = null;
    }
    else
    {
      // Serializes with the response decoder's serializer and reads back with the database
      // decoder's deserializer, so the two must agree on format.
      Object decoded = BoardBatchDbDecoder.deserialize(BoardBatchResponseDecoder.serialize((Object) batch));
      // instanceof is false for a null result, so a failed decode also returns null.
      if ((decoded instanceof Batch))
        copy = (Batch)decoded;
      else
        copy = null;
    }
    return copy;
  }

  // Copies the object by serializing and deserializing it
  public static Board convertBoard(Board board)
  {
    Board copy;
    if (board == null)
    {
      copy = null;
    }
    else
    {
      Object decoded = BoardBatchDbDecoder.deserialize(BoardBatchResponseDecoder.serialize((Object) board));
      if ((decoded instanceof Board))
        copy = (Board)decoded;
      else
        copy = null;
    }
    return copy;
  }
}
