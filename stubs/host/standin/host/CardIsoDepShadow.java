// Stand-in for the phone's NFC controller under Robolectric: an IsoDep on a tag handed over by AppHost.tapCard sends each command to the stand-in card on that tag.
package standin.host;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.card.TransitCard;

@Implements(IsoDep.class)
public class CardIsoDepShadow extends ShadowIsoDep {
    /** Cards in the phone's field by tag id (hex); a card taken away is removed. */
    static final Map<String, TransitCard> FIELD = new HashMap<>();
    private String id;

    @Implementation
    protected void __constructor__(Tag tag) {
        id = tag == null ? null : hex(tag.getId());
    }

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        TransitCard card = FIELD.get(id);
        // a card taken away, or the phone's NFC switched off, is out of reach
        if (card == null || !NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()).isEnabled()) {
            throw new TagLostException("Tag was lost.");
        }
        if (!isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        return card.transceive(data);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
