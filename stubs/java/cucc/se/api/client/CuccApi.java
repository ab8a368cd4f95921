// Stand-in for the China Unicom SE client API (APDUs to the SIM's applets as hex strings), written from this app's calls.
package cucc.se.api.client;

public interface CuccApi {
    String openChannel(String aid);

    String transmitHex(String apdu);

    void closeChannel();
}
