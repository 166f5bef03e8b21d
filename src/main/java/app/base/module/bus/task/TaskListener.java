package app.base.module.bus.task;

public interface TaskListener {
	
	/**
	 * 任务开始执行时回调
	 * @param task
	 */
	public void onStart(Task task);
	
	/**
	 * 任务执行结束时回调
	 * @param task
	 */
	public void onEnd(Task task);
	

}
