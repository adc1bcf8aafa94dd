// Stand-in for 7moor IM's FromToMessage (not served by any registry): the fields of a text or voice
// message the app reads.
package com.moor.imkf.model.entity;

public class FromToMessage {
    /** The text of a text message; null for a voice clip. */
    public String message;
    /** "1" while unheard, "0" after. */
    public String unread2;
    public String filePath;
    public String voiceSecond;
    /** "true" when sent, "false" when sending failed. */
    public String sendState;
    /** "1" for a message received from the service side, "0" for one the user sent. */
    public String userType;
}
