package app.base.module.bus.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.core.data.info.log.Logger2;

/**
 * 简单的线程池封装代码
 *
 */
public class TaskExecutor{

	public ExecutorService fixedPool = null;
	public ExecutorService cachedPool = null;
	public ExecutorService singlePool = null;
	public static TaskExecutor getInstance()
	{
		return TaskExecutor.ApkInstaller.getInstance();
	}
	public TaskExecutor(){
	   fixedPool = Executors.newFixedThreadPool(2);
	   cachedPool = Executors.newCachedThreadPool();
	   singlePool = Executors.newSingleThreadExecutor();
	}
	
	public void execute(final Runnable runnable)
	{
		executeDelayed(runnable,0);
	}
	public void execute(Task task)
	{
		dispatch(task,2);
	}
	public void executeDelayed(final Runnable runnable,final long delayed)
	{
		if( null != runnable ){
		
			Task t = new Task() {				
				@Override
				public void doWork() {
					try {
						Thread.sleep(delayed);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	                String message = Base64DecryptUtils.decrypt( new byte[]{  } ,221) + getPriority();
	                Logger2.log( Base64DecryptUtils.decrypt( new byte[]{  },145) ,message);
					runnable.run();
				}};
			t.setPriority(new Long(System.currentTimeMillis()/1000).intValue());	
			execute(t);	
		}
	}
	// 1: single pool, 2: cached pool, 3: fixed pool; any other type is ignored
	public void dispatch(Task task,int type)
	{
		ExecutorService service = null;
		switch( type ){
			case 3:
				service = fixedPool;
				break;
			case 2:
				service = cachedPool;
				break;
			case 1:
				service = singlePool;
				break;
		}
		if( null != service )
			service.execute(task);	
	}
	public final static class ApkInstaller
	{
		public final static TaskExecutor downloadManager  = new TaskExecutor();
		public static  TaskExecutor getInstance(){
			return downloadManager;
		}
	}
}
