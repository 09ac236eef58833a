package app.ui.listeners;

import java.util.ArrayList;
import java.util.List;

/** The image URLs of the open greeting category, in the order GreetingActivity shows them. */
public final class GreetingCatalog {
    /**
     * This list is static, so it outlives any one screen. ArrayList is not synchronized, so use it
     * from one thread.
     */
    public static final List<String> greetings = new ArrayList<>();
}
