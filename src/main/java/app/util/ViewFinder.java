package app.util;

/**
 * The same lookup as views.ViewFinder, under the name the TV activities import.
 */
public final class ViewFinder extends views.ViewFinder {
}
