package app.resources;

/**
 * What the chat list and the chat screen tell each other: the row that was opened, and the partner whose row
 * to drop from the list when the chat was deleted (found by id: the rows may have moved meanwhile).
 */
public class ChatNav {
    public static int selectedPosition = -1;
    public static boolean pendingRemove = false;
    public static int removeIndex = -1;
    public static String removeUserId;
}
