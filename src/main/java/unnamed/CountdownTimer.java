package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay, the given number of times, one delay apart.
 */
public class CountdownTimer {
    private final Runnable task;
    private final int delayMs;
    private final int times;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CountdownTimer(Runnable task, int delayMs, int times) {
        this.task = task;
        this.delayMs = delayMs;
        this.times = times;
    }

    public void start() {
        for (int i = 1; i <= times; i++) {
            // Every run is posted at once. With a delay of 500 and 3 times, they run at 500, 1000
            // and 1500 ms; times of 0 or less posts nothing. The long cast keeps large products
            // from overflowing int.
            handler.postDelayed(task, (long) delayMs * i);
        }
    }
}
