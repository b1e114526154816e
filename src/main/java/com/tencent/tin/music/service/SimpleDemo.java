/*
 * Demo activity that drives MusicManager directly, apart from MusicPlayerManager. onCreate
 * inflates the layout, wires the play button, configures and initializes MusicManager with the
 * demo log and ready listeners, and then registers playStateReceiver for vkey-ready. onDestroy
 * undoes this by releasing the manager and unregistering the receiver.
 */
package com.tencent.tin.music.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;

import com.tencent.miniqqmusic.MusicManager;
import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.audio.UrlPlayerType;
import com.tencent.miniqqmusic.basic.log.LogCallback;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

public class SimpleDemo extends Activity {

	private Context context;
	private Button playButton;
	private LogCallback logger;
	private BroadcastReceiver playStateReceiver;
	
	public SimpleDemo(){
		// Built in the constructor so the field already exists when onCreate registers it and
		// onDestroy unregisters it.
		playStateReceiver= new DemoReceiver(this);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_simple_demo);
        this.context = this;
        
        this.initViews();
        this.initPlayer();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(QQPlayerService.VKEY_READY_ACTION);
        registerReceiver(playStateReceiver, filter);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	this.releasePlayer();
    	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	// registered, so this depends on onCreate having reached its registerReceiver call.
    	unregisterReceiver(playStateReceiver);
    }

    private void initViews() {
    	playButton = (Button) findViewById(ViewIds.button_tmp);
		playButton.setOnClickListener(new PlayClickListener(this));
    }
    
    private void initPlayer() {
    	this.logger = new DemoLogger(this);
    	MusicManager.registerSongListener(this.logger);
    	MusicManager.getInstance().setPlayerType(UrlPlayerType.USE_URL_PLAYER);
    	MusicManager.getInstance().setListener(new DemoPlayerListener(this));
    	MusicManager.getInstance().init(this.context);
    }
    
    private void releasePlayer() {
    	MusicManager.getInstance().release();
    }
    
}
