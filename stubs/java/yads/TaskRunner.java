/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. */
package yads;

public final class TaskRunner {

    public static void run(Task task) {
        task.done = true;
    }
}
