package app.base.module.bus.task;

public abstract  class Task implements Runnable {

	public int priority = 0;
	public TaskListener listener;

	@Override
	public void run() {
        if( listener != null )
        	listener.onStart(this);
	    doWork();
        if( listener != null )
        	listener.onEnd(this);
		
	}	
		
	public abstract void doWork ();
	

	public void setPriority(int priority) {
		this.priority = priority;
	}
	public int  getPriority() {
		return priority;
	}	
}
