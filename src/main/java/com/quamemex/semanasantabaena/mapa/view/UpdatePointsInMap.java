package com.quamemex.semanasantabaena.mapa.view;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls server status through the fragment, first immediately and then every TIME_UPDATE
 * milliseconds (20000, i.e. 20 s).
 */
public class UpdatePointsInMap
{
    Timer timer;
    boolean stop = false;
    int TIME_UPDATE = 20000;

    MapFragment fragment;

    public UpdatePointsInMap(MapFragment fragment)
    {
        this.fragment  = fragment;
    }

    public void start() {
        stop = false;
        timer = new Timer();
        timer.schedule(new task(),0);
    }
    public void repeat() {
        stop = false;
        // Each repeat schedules a single delayed run on a new Timer. The old one, whose run calls
        // this, is cancelled so that its thread ends with that run.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new task(),TIME_UPDATE);
    }
    public void stop() {
        stop = true;
        // Cancelling drops the pending run, so a start soon after begins the only chain.
        timer.cancel();
    }

    private class task extends TimerTask {

        @Override
        public void run() {

            // A run that fires just as stop comes finds the flag set and cancels its timer.
            if (!stop) {
                fragment.checkServers();
                repeat();
            } else {
                timer.cancel();

            }
        }
    }

}
