package com.uc4.communication;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Package private handling of internal pooled connections. Adding a
 * connection, fetching one, closing expired ones, etc.
 */
class InternalPool {

    /**
     * Milliseconds between Closer runs; the same value is also used as the initial delay.
     */
    private static final int CLOSE_CHECK_INTERVAL = 1000;

    final AtomicInteger inactiveTimeout = new AtomicInteger(30);
    // Hash map to handle multiple different Connection-Properties
    final ConcurrentHashMap<ConnectProperties, LinkedBlockingQueue<TimedConnection>> pooledConnections;
    /**
     * True while a Closer is scheduled. It keeps addConnection from scheduling a second one.
     */
    final AtomicBoolean timerActive = new AtomicBoolean(false);
    private final Timer closer;
    // Locking for adding new connections and for the closer task
    final ReentrantLock lock = new ReentrantLock();

    InternalPool() {
        pooledConnections = new ConcurrentHashMap<ConnectProperties, LinkedBlockingQueue<TimedConnection>>();
        // A daemon timer thread, so a scheduled Closer never keeps the JVM alive.
        closer = new Timer("ConnectionPool-Closer", true);
    }

    /**
     * Runs every second under the pool lock. It cancels itself once the map is empty, removes
     * empty queues, and closes connections older than their time to live.
     */
    class Closer extends TimerTask {

        @Override
        public void run() {
            lock.lock();
            try {
                // Cancelling and clearing timerActive under the same lock addConnection holds
                // means the next add schedules a fresh Closer.
                if (pooledConnections.size() == 0) {
                    this.cancel();
                    timerActive.set(false);
                    return;
                }
                Set<Map.Entry<ConnectProperties, LinkedBlockingQueue<TimedConnection>>> queues = pooledConnections.entrySet();
                // Going through all queues, closing connections that outlived their time to live.
                Iterator<Map.Entry<ConnectProperties, LinkedBlockingQueue<TimedConnection>>> entriesIter = queues.iterator();
                while (entriesIter.hasNext()) {
                    Map.Entry<ConnectProperties, LinkedBlockingQueue<TimedConnection>> entry = entriesIter.next();
                    LinkedBlockingQueue<TimedConnection> queue = entry.getValue();
                    // Empty queues are removed so that the map can shrink to zero and let the task
                    // stop.
                    if (queue.size() == 0) { // we have a queue which does not contain any connection. remove it
                        entriesIter.remove();
                    } else {
                        Iterator<TimedConnection> iter = queue.iterator();
                        while (iter.hasNext()) {
                            TimedConnection tc = iter.next();
                            // Age is counted in whole seconds, truncated. For example, a
                            // connection 30999 ms old with a TTL of 30 gives 30, which is not
                            // above 30, so it survives until a later run.
                            if ((int) ((System.currentTimeMillis() - tc.getCreatedTime()) / 1000) > tc.getMaxTimeToLive()) {
                                iter.remove();
                                tc.close();
                            }
                        }
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Fetching a connection from the queue for ConnectionProperties. 
     * If it does not exist or cannot get one within waittime, return Null
     * @param cp ConnectionProperties
     * @param waitTime how long to wait for the correct connection
     * @return the TimedConnection 
     */
    public TimedConnection getConnection(final ConnectProperties cp, final long waitTime) {
        // Returns null at once when there is no queue for cp, without waiting.
        LinkedBlockingQueue<TimedConnection> queue = pooledConnections.get(cp);
        if (queue == null) {
            return null;
        }
        try {
            // Waits up to waitTime ms. A connection taken here leaves the pool and belongs to the
            // caller until it is added again.
            TimedConnection connection = queue.poll(waitTime, TimeUnit.MILLISECONDS);
            if (connection != null) {
                return connection;
            }
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }

    // ----------------------------------------------------------------------
    // Adding a new connection to the cache and starting the closer if needed.
    // ----------------------------------------------------------------------
    public void addConnection(final ConnectProperties cp, final TimedConnection connection) {
        lock.lock();
        try {
            // A new queue is built on every call but kept only when cp has none; otherwise
            // putIfAbsent returns the existing queue.
            LinkedBlockingQueue<TimedConnection> queue = new LinkedBlockingQueue<TimedConnection>();
            LinkedBlockingQueue<TimedConnection> exQueue = pooledConnections.putIfAbsent(cp, queue);
            if (exQueue == null) {
                exQueue = queue;
            }
            exQueue.add(connection);
            // getAndSet ensures that only the call which flips false to true schedules a Closer.
            if (timerActive.getAndSet(true) == false) {
                closer.schedule(new Closer(), CLOSE_CHECK_INTERVAL, CLOSE_CHECK_INTERVAL);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the total number of sessions contained in the pool.
     */
    public int size() {
        if (pooledConnections == null) {
            return 0;
        }
        int size = 0;
        for (LinkedBlockingQueue<TimedConnection> queue : pooledConnections.values()) {
            if (queue != null) {
                size = size + queue.size();
            }
        }
        return size;
    }

    /**
     * Closes all Connections in the Pool.
     */
    public void closeAll() {
        // increment through the connection queue.
        Iterator<LinkedBlockingQueue<TimedConnection>> iqueue = pooledConnections.values().iterator();
        // Closes every pooled connection and empties the map. Connections already handed out by
        // getConnection are not affected.
        while (iqueue.hasNext()) {
            LinkedBlockingQueue<TimedConnection> queue = iqueue.next();
            for (TimedConnection tc : queue) {
                tc.close();
            }
        }
        pooledConnections.clear();
        // purge only removes cancelled tasks from the timer queue. A running Closer stops itself
        // when it next finds the map empty.
        closer.purge();
    }

    /**
     * Sets the inactivity timeout of the pool.
     * @param newTimeout new TimeoutInterval
     */
    public void setTimeout(int newTimeout) {
        // Stored only; nothing in this class reads it.
        inactiveTimeout.set(newTimeout);
    }
}
