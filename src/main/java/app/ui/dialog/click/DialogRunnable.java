package app.ui.dialog.click;

public class DialogRunnable implements Runnable {

    public final UpdatePromptTask task;

    public DialogRunnable(UpdatePromptTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UpdateDialogHelper.showDialog(task.helper, task.activity, task.prompt, task.index);
    }
}
