/*
 * Empty public class in the app package, with no fields or methods.
 */
package com.solrimex.luckyspinwheelgame;

public class EmptyClass {
}
