/*
 * Carries task completion and byte progress from the worker thread to the handler's own thread as
 * Android messages, then calls the task's didTaskFinish or didProgress there. The task travels in
 * the message bundle under the key task, and progress messages also carry curBytes and totalBytes.
 */
package com.ok.unitycore.core.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class HttpSessionHandler extends Handler
{
	public static final int HttpTaskFinish = 1;
	public static final int HttpTaskProgress = 2;

	public void sendFinishMsg( HttpTask task )
	{
		Message msg = new Message();
		msg.what = HttpTaskFinish;

		Bundle bundle = new Bundle();
		bundle.putSerializable( "task", task );

		msg.setData( bundle );
		
		this.sendMessage( msg );
	}

	public void sendProgressMsg( HttpTask task, long curBytes, long totalBytes )
	{
		Message msg = new Message();
		msg.what = HttpTaskProgress;

		Bundle bundle = new Bundle();
		bundle.putLong( "curBytes", curBytes );
		bundle.putLong( "totalBytes", totalBytes );
		bundle.putSerializable( "task", task );
	        
		msg.setData( bundle );
	        this.sendMessage( msg );
	}

	public void handleMessage( Message msg )
	{
		Bundle bundle = msg.peekData();
		HttpTask task = (HttpTask)bundle.getSerializable( "task" );
		// Messages without a task are dropped, and an unknown what code matches neither branch and
		// does nothing.
		if( task == null )
			return;
		
		if( HttpTaskFinish == msg.what )
		{
			task.didTaskFinish();
		}
		else if( HttpTaskProgress == msg.what )
		{
			long curBytes = bundle.getLong( "curBytes" );
			long totalBytes = bundle.getLong( "totalBytes" );
			task.didProgress( curBytes, totalBytes );
		}
	}
}
