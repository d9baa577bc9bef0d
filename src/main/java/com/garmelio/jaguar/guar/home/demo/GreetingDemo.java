/*
 * Collects unrelated demo methods on a class without fields, so they share no state and can be
 * called in any order. The five static greeting methods ignore their argument array and print the
 * same line, the two date getters build a new Date for the current instant on each call, three
 * methods compare successive clock readings and print which way time appeared to move, two methods
 * turn a checked exception into an unchecked one, and the idle loops do no work.
 */
package com.garmelio.jaguar.guar.home.demo;

import java.util.Date;

public class GreetingDemo {

    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public Date getNowDate() {
        return new Date();
    }

    public void checkClockOrderA() {
        // The baseline is read once, and each of the two conditions reads the clock again, so the
        // less-than branch can only run if the system clock is set back between reads.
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
     * Never returns normally; the RuntimeException carries the checked exception as its cause, so
     * the "Failed" message stays reachable through getCause.
     */
    public void throwWrappedErrorA() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedErrorB() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date getTimestamp() {
        return new Date();
    }

    public void checkClockOrderB() {
        long initialTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < initialTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == initialTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockOrderC() {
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
     * Counts i from 0 to 9 with an empty body, so it ends quickly and changes nothing.
     */
    public void idleLoopA() {
        for (int i=0 ; i<10; i++) {
        }
    }

    public void idleLoopB() {
        for (int i=0 ; i<10; i++) {
        }
    }

    public void idleLoopC() {
        for (int i=0 ; i<10; i++) {
        }
    }
}
