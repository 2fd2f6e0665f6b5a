package app.resources;

/**
 * What the chat list and the chat screen tell each other: the row that was opened, and a row to drop
 * from the list when the chat was deleted.
 */
public class ChatNav {
    public static int selectedPosition = -1;
    public static boolean pendingRemove = false;
    public static int removeIndex = -1;
}
