/*
 * Runs MyTimerCheck on real threads. After start(n, …) it calls doTimerCheckWork n times and then
 * doTimeOutWork once, and a second start runs the same sequence again. exit right after start
 * stops it before any call. A CopyOnWriteArrayList holds the calls because they are added by a
 * thread other than the test's.
 */
package com.pridelio.tv.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyTimerCheckTest {
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final MyTimerCheck check = new MyTimerCheck() {
        @Override
        public void doTimerCheckWork() {
            calls.add("check");
        }

        @Override
        public void doTimeOutWork() {
            calls.add("timeout");
        }
    };

    /**
     * Polls every 10 ms, at most 200 times (about 2 s), until count calls are recorded. It returns
     * without failing on timeout and leaves the report to the assertion.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && calls.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void timesOutAfterItsCountAndStartsAgain() throws InterruptedException {
        check.start(2, 10);
        waitFor(3);
        check.start(1, 10);
        waitFor(5);
        // The extra 50 ms gives any further call time to show up, so the exact list also proves
        // nothing runs after the second timeout.
        Thread.sleep(50);
        assertEquals(List.of("check", "check", "timeout", "check", "timeout"), calls);
    }

    @Test
    public void exitStopsIt() throws InterruptedException {
        check.start(3, 30);
        check.exit();
        Thread.sleep(150);
        // 150 ms is several 30-unit intervals; an empty list shows exit took effect before the
        // first check.
        assertEquals(List.of(), calls);
    }
}
