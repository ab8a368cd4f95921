/*
 * Declares the applet operations keyed by AID, plus a raw JSON command entry point.
 */
package wallet.nfc.api.command;

public interface AppletCommands {
    void selectApplet(String appletAID);

    void deleteApplet(String appletAID);

    void installApplet(String appletAID);

    void lockApplet(String appletAID);

    void unlockApplet(String appletAID);

    /**
     * Used directly by callers and by every other method of the sender.
     */
    void sendCommandJson(String commandJson);
}
