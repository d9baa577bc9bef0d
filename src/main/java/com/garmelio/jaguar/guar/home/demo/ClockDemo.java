/*
 * Groups standalone demo methods on a class with no fields, so no call depends on another or on
 * call order. Static greeting methods print one fixed line, several methods throw a checked
 * exception and rethrow it wrapped in an unchecked one, the date getters return the current
 * instant, one method reports how the clock moved between readings, and the pause methods spin
 * through empty loops.
 */
package com.garmelio.jaguar.guar.home.demo;

import java.util.Date;

public class ClockDemo {

    public static void sayHelloAlpha(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloBeta(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloDelta(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always exits by throwing: the checked "Failed" exception is caught at once and rethrown as
     * the cause of a RuntimeException, so callers see an unchecked exception and need no throws
     * clause.
     */
    public void throwWrappedProblemA() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedProblemB() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Each condition takes its own fresh reading, so the branches compare different times against
     * one baseline: with a baseline of 1000, a first re-read of 1000 and a second of 1001, both
     * tests fail and the forward message prints.
     */
    public void checkClockFlow() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedProblemC() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date getDateA() {
        return new Date();
    }

    public void throwWrappedProblemD() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedProblemE() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date getDateB() {
        return new Date();
    }

    public Date getDateC() {
        return new Date();
    }

    /**
     * Runs ten empty iterations and returns; it neither sleeps nor yields.
     */
    public void pauseA() {
        for (int i=0 ; i<10; i++) {
        }
    }

    public void pauseB() {
        for (int i=0 ; i<10; i++) {
        }
    }
}
