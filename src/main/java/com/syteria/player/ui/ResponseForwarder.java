/*
 * Passes data-source callbacks from the proxy layer to the listener held in the wrapper's
 * completionListener field. The proxy's onError arrives there as onResponse, with code, address,
 * headers and length unchanged; a null listener drops it.
 */
package com.syteria.player.ui;

import com.syteria.player.proxy.DataSourceListener;

import java.util.List;
import java.util.Map;

class ResponseForwarder implements DataSourceListener
{
    public ResponseForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onError(int code, String address, Map<String, List<String>> headers, int length)
    {
        if (player.completionListener != null) {
            this.player.completionListener.onResponse(code, address, headers, length);
        }
    }

    final MediaPlayerWrapper player;
}
