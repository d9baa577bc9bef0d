/*
 * Bundles self-contained demo methods on a class with no fields, so none shares state with another
 * and any call order works. One static method prints a greeting and ignores its argument array.
 * Five methods always fail by wrapping a checked exception in a RuntimeException, six methods read
 * the system clock up to three times and print whether time went back, stood still or moved
 * forward, one getter returns the current instant as a Date, and two methods loop ten times doing
 * nothing.
 */
package com.garmelio.jaguar.guar.home.demo;

import java.util.Date;

public class TimeAndErrorDemo {

    /**
     * Has a main-like signature but is not named main, so the JVM won't start a program here; args
     * is never read.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The throw and catch sit in one block, so the catch always runs and the method always ends
     * with a RuntimeException whose cause has the message "Failed".
     */
    public void throwWrappedFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void checkTimeDirectionA() {
        // Baseline in milliseconds since the epoch; it follows the wall clock, so changes to the
        // system time show up in later readings.
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Each call makes a new Date holding the instant of that call, so two calls give separate
     * objects.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public void checkTimeDirectionB() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeDirectionC() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeDirectionD() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeDirectionE() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeDirectionF() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Loops ten times with an empty body and has no effect on any state.
     */
    public void spinA() {
        for (int i=0 ; i<10; i++) {
        }
    }

    public void spinB() {
        for (int i=0 ; i<10; i++) {
        }
    }
}
