// Stand-in for Play services' pending task holder (obfuscated internal): the task it hands to the runner.
package jobs;

public class TaskHolder {
    public Runnable task;
}
