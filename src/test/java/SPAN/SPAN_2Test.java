/*
 * Tests SPAN_2's parsing without a terminal: each test writes a hand-built record into the static
 * DataRec buffer and checks getData's pipe-joined twelve fields, the card type, the clearing of
 * the buffer, records that arrive in two parts, Clear, and the error text that SendData returns.
 */
package SPAN;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SPAN_2Test
{
    // ASCII text as the hex bytes readHexString gives, each after a space
    static String hex(String text)
    {
        String out = "";
        for(char c : text.toCharArray())
        {
            out += String.format(" %02X", (int)c);
        }
        return out;
    }

    // a DF-tagged transaction record of 12.50 with counter 42, as the terminal sends it
    static String record(String response)
    {
        // The response length byte is computed from the response, so records with two- and
        // three-character responses, as the terminal test uses, stay well-formed.
        return "01 00 DF 02 10" + hex("4111111111111111") + " DF 04 06 00 00 00 00 12 50 DF 0B 06" + hex("000007")
            + " DF 0C 0C" + hex("261217103045") + " DF 0E 02 29 12 DF 25 0C" + hex("261217000007") + " DF 26 06" + hex("A00007")
            + String.format(" DF 27 %02X", response.length()) + hex(response) + " DF 29 08" + hex("TERM0001") + " DF 2A 0E" + hex("MERCHANT000001")
            + " DF 82 02 56 43 DF 36 06 00 00 00 00 00 00 DF 81 10" + hex("0000000000000042");
    }

    /**
     * The expected output shows the amount bytes padded to twelve digits and the date-time text
     * 261217103045 turned into 17-12-2026 10:30:45.
     */
    static final String FIELDS = "4111111111111111|000000001250|000007|17-12-2026 10:30:45|12/29|261217000007|A00007|00|TERM0001|MERCHANT000001|000000000000|0000000000000042";

    @Test
    public void recordGivesTheTwelveFieldsAndCardType()
    {
        SPAN_2.DataRec = record("00");
        assertEquals(FIELDS, new SPAN_2().getData());
        assertEquals("VISA", SPAN_2.CardType);
        assertEquals("", SPAN_2.DataRec);
    }

    @Test
    public void recordWithoutTerminalIdWaitsForTheRest()
    {
        SPAN_2 till = new SPAN_2();
        // Splits the record just before its DF 29 tag, giving a first part and the rest.
        String[] parts = record("00").split(" (?=DF 29)");
        // Clear runs first so that fields parsed by another test cannot complete the record.
        SPAN_2.Clear();
        SPAN_2.DataRec = parts[0];
        assertEquals("", till.getData());
        assertEquals(parts[0], SPAN_2.DataRec);
        SPAN_2.DataRec = parts[1];
        assertEquals(FIELDS, till.getData());
    }

    @Test
    public void clearEmptiesTheParsedFields()
    {
        SPAN_2.DataRec = record("00");
        new SPAN_2().getData();
        SPAN_2.Clear();
        // The concatenation equals the empty string only if every field is empty; a null field
        // would show up as text.
        assertEquals("", SPAN_2.CardNumber + SPAN_2.Amount + SPAN_2.TraceNumber + SPAN_2.DateTime1 + SPAN_2.CardExpirationDate + SPAN_2.RRN
            + SPAN_2.AuthResponse + SPAN_2.ResponseCode + SPAN_2.TerminalID + SPAN_2.MerchantID + SPAN_2.AdditinalAmount + SPAN_2.ECRNumber + SPAN_2.CardType);
    }

    @Test
    public void sendDataWithCounterThatIsNoNumberReturnsTheError()
    {
        assertEquals("For input string: \"4x\"", new SPAN_2().SendData("12.50", "4x", "01"));
    }
}
