package app.resources;

/**
 * One canned reply of an AI chat partner: its text and its message type (1 text, 2 media).
 */
public class AiMessage {
    public String text;
    public int type;

    public AiMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
