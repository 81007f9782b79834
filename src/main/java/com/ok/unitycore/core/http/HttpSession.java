/*
 * Runs queued HTTP tasks one at a time on a single background thread and lets callers cancel them.
 * executeTask gives a task the shared handler and appends it under m_lock, which also guards the
 * id map. run waits on that lock while the queue is empty, performs the head task without holding
 * the lock, and removes it afterwards only if it was not cancelled meanwhile. init must be called
 * before the first task, because it creates the handler and starts the thread.
 */
package com.ok.unitycore.core.http;

import android.util.SparseArray;

import com.ok.unitycore.core.OKSDK;

import java.util.LinkedList;
import java.util.Queue;

public class HttpSession extends Thread
{

	private static HttpSession s_instance;
	
	private Object m_lock = null;
	private HttpSessionHandler m_hander = null;
	protected Queue<HttpTask> m_taskQueue;
	protected SparseArray<HttpTask> m_mapTask;
	protected int m_taskId;
	
	private HttpSession()
	{
		m_taskQueue = new LinkedList<HttpTask>();
		m_mapTask = new SparseArray<HttpTask>();
		m_lock = new Object();
		m_taskId = 0;
	}
	
	public static HttpSession getInstance()
	{
		if( s_instance == null )
			s_instance = new HttpSession();
		
		return s_instance;
	}
	
	public void init()
	{
		OKSDK.log( "success" );
		// The null handler check makes repeated calls harmless, so the thread is started only
		// once. The handler is built on the calling thread, and that thread later receives the
		// finish and progress callbacks.
		if( m_hander == null )
		{
			m_hander = new HttpSessionHandler();

			this.start();
		}
	}
	
	public void clear()
	{
		OKSDK.log( "success" );
	}

	public void executeTask( HttpTask task )
	{
		task.setHandler( m_hander );
		pushTask( task );
	}
	
	/**
	 * Unknown ids return without effect. The task is dropped from both the map and the queue, so
	 * run later sees hasTask false and leaves the queue alone. didCancel runs before the
	 * connection is closed.
	 */
	public void cancelTask( int taskId )
	{
		synchronized ( m_lock )
		{
			HttpTask task = m_mapTask.get( taskId );
			if( task == null )
				return;

			m_mapTask.remove( taskId );
			for( HttpTask userTask : m_taskQueue )
			{
				if( userTask == task )
				{
					m_taskQueue.remove( userTask );
					break;
				}
			}

			task.didCancel();
			task.getJavaHttp().disconnect();
		}
	}
	
	public void cancelTask( HttpTask task )
	{
		synchronized ( m_lock )
		{
			m_mapTask.remove( task.getTaskId() );
			for( HttpTask userTask : m_taskQueue )
			{
				if( userTask == task )
				{
					m_taskQueue.remove( userTask );
					break;
				}
			}

			task.didCancel();
			task.getJavaHttp().disconnect();
		}
	}
	
	public HttpSessionHandler getHandler()
	{
		return m_hander;
	}

	@Override
	public void run() 
	{
		try
		{
			while( true )
			{
				HttpTask task;
				synchronized( m_lock )
				{
					// A while loop rather than an if, so a wakeup with an empty queue waits again.
					// frontTask only peeks, which leaves the running task at the head where
					// cancelTask can still find it.
					while( ( task = frontTask() ) == null )
						m_lock.wait();
				}
				task.perform();
				
				// A task cancelled during perform is already gone from the queue, and popping now
				// would discard the next waiting task instead.
				if( hasTask( task ) )
				{
					popTask();
				}
			}
		} 
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
	}
	
	protected HttpTask frontTask()
	{
		synchronized ( m_lock )
		{
			HttpTask result = null;
			if( m_taskQueue.isEmpty() == false )
			{
				result = m_taskQueue.peek();
				result.setIsPerform( true );
			}
			return result;
		}
	}
	
	protected void popTask()
	{
		synchronized ( m_lock )
		{
			if( m_taskQueue.isEmpty() == false )
			{
				HttpTask task = m_taskQueue.poll();

				int taskId = task.getTaskId();
				m_mapTask.remove( taskId );
			}
		}
	}
	
	protected void pushTask( HttpTask task )
	{
		synchronized ( m_lock )
		{
			// Ids start at 0 and rise by one per push, so each queued task gets a distinct id.
			task.setTaskId( m_taskId );

			m_taskQueue.add( task );
			m_mapTask.put( m_taskId, task );
			m_taskId++;
			
			// The worker only waits when the queue is empty, so only the push that makes it
			// non-empty needs to wake it.
			if( m_taskQueue.size() == 1 )
			{
				m_lock.notify();
			}
		}
	}
	
	public boolean hasTask( HttpTask task )
	{
		synchronized ( m_lock )
		{
			HttpTask t = m_mapTask.get( task.getTaskId() );
			return t != null;
		}
	}
}
