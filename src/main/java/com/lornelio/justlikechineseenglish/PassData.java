/*
 * Declares an empty public class with no fields or methods.
 */
package com.lornelio.justlikechineseenglish;

public class PassData {

}
