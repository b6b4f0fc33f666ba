/*
 * Runs as a demo rather than a check: apart from the timeout in idleUntil it asserts nothing, and
 * all its output goes to standard out.
 */
package com.hd.wallpaperappsstation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app from its launcher against the stub and prints the requests that it made and the
 * grid's size: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        List<String> log = AppTest.startStub(AppTest.pointAtFreePort());
        RecyclerView grid = AppTest.start(new Intent(Intent.ACTION_MAIN)).findViewById(R.id.recycler_view);
        // Waits for the one list request plus one image request per laid-out cell, so the printed
        // log is complete.
        AppTest.idleUntil(() -> grid.getChildCount() > 0 && log.size() == 1 + grid.getChildCount());
        log.forEach(System.out::println);
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " items, 2 to a row");
    }
}
