/*
 * Drives SPAN_2 against a Python stub terminal that is started once for the class, and every test
 * shares the static serial port that Connect stores. Tests either send a purchase and poll getData
 * for the stub's answers, or put frames straight into the static DataRec buffer. Static flags and
 * Loyalty_2's amounts carry over between calls, so tests set them before relying on them.
 */
package SPAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import Loyalty.Loyalty_2;
import jssc.SerialPort;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs SPAN_2 against stubs/span_terminal.py, the card terminal's stand-in, on a pseudo-terminal.
public class SPAN_2TerminalTest
{
    static final Path PORT = Paths.get("target/span-port");
    static Process terminal;

    @BeforeClass
    public static void startTerminal() throws Exception
    {
        // A stale path from an earlier run would end the wait below too early.
        Files.deleteIfExists(PORT);
        terminal = new ProcessBuilder("python3", "stubs/span_terminal.py", PORT.toString())
            .redirectErrorStream(true).redirectOutput(new File("target/span-terminal.log")).start();
        // Up to 100 polls of 100 ms give the stub about ten seconds; if the port never appears,
        // Connect fails the assertion.
        for(int i = 0; i < 100 && !Files.exists(PORT); i++)
        {
            Thread.sleep(100);
        }
        assertTrue(new SPAN_2().Connect(PORT.toString()));
    }

    @AfterClass
    public static void stopTerminal() throws Exception
    {
        SPAN_2.serialPort.closePort();
        SPAN_2.serialPort = null;
        terminal.destroy();
        terminal.waitFor();
    }

    @Test
    public void connectKeepsTheOpenPortOrReportsNone()
    {
        SerialPort open = SPAN_2.serialPort;
        assertTrue(open.isOpened());
        // With a port already held, Connect succeeds even for a missing path; with none held it
        // tries the path, fails and leaves the field null.
        assertTrue(new SPAN_2().Connect("target/no-port"));
        SPAN_2.serialPort = null;
        assertFalse(new SPAN_2().Connect("target/no-port"));
        assertNull(SPAN_2.serialPort);
        SPAN_2.serialPort = open;
    }

    // what getData gives until the two status messages and the record have come
    static List<String> answers(SPAN_2 till) throws Exception
    {
        List<String> answers = new ArrayList<>();
        // Stops at three non-empty answers or after 100 polls, so a silent stub yields a short
        // list instead of hanging.
        for(int i = 0; i < 100 && answers.size() < 3; i++)
        {
            String answer = till.getData();
            if(!answer.isEmpty())
            {
                answers.add(answer);
            }
            Thread.sleep(100);
        }
        return answers;
    }

    @Test
    public void purchaseIsAnsweredAndApprovedOnce() throws Exception
    {
        SPAN_2 till = new SPAN_2();
        Loyalty_2.RemainingAmount = 100;
        // The frame SendData should build for amount 12.50, counter 42 and app id 01.
        String frame = "010020FF0100DF0406000000001250DF8110" + "30".repeat(14) + "3432" + "01" + "08";
        assertEquals(frame, till.SendData("12.50", "42", "01"));
        List<String> answers = answers(till);
        assertEquals("41|Swipe or Insert", answers.get(0));
        assertEquals("43|PIN Entry", answers.get(1));
        String[] fields = answers.get(2).split("\\|");
        assertEquals("000000001250", fields[1]);
        assertEquals("0000000000000042", fields[11]);
        assertTrue(SPAN_2.ApprovedPurchase);
        // 100 − 12.50 = 87.5, and the extra getData call must not take the amount again.
        assertEquals(87.5, Loyalty_2.RemainingAmount, 0);
        till.getData();
        assertEquals(87.5, Loyalty_2.RemainingAmount, 0);

        // 12.5 must give the same frame as 12.50, and the second approval takes 87.5 down to 75.
        assertEquals(frame, till.SendData("12.5", "42", "01"));
        assertEquals("000000001250", answers(till).get(2).split("\\|")[1]);
        assertEquals(75, Loyalty_2.RemainingAmount, 0);
    }

    @Test
    public void approvalTakesTheAmountOnceAndOnlyFor00Or000()
    {
        SPAN_2 till = new SPAN_2();
        Loyalty_2.SPANAmount = 12.5;
        Loyalty_2.RemainingAmount = 100;
        SPAN_2.CutOneTime = false;
        SPAN_2.ApprovedPurchase = false;
        SPAN_2.DataRec = SPAN_2Test.record("000");
        till.getData();
        // The same approving record read twice still takes 12.5 only once.
        SPAN_2.DataRec = SPAN_2Test.record("000");
        till.getData();
        assertTrue(SPAN_2.ApprovedPurchase);
        assertEquals(87.5, Loyalty_2.RemainingAmount, 0);

        SPAN_2.CutOneTime = false;
        SPAN_2.ApprovedPurchase = false;
        // A response other than 00 or 000, here 05, neither approves the purchase nor deducts the
        // amount.
        SPAN_2.DataRec = SPAN_2Test.record("05");
        till.getData();
        assertFalse(SPAN_2.ApprovedPurchase);
        assertEquals(87.5, Loyalty_2.RemainingAmount, 0);
    }

    static String status(String frame)
    {
        SPAN_2.DataRec = frame;
        return new SPAN_2().getData();
    }

    @Test
    public void statusFramesGiveTheirTexts()
    {
        assertEquals("4B|Re-connect", status("01 00 02 00 4B 49"));
        assertEquals("50|Remove Card", status("01 00 02 00 50 52"));
        assertEquals("65|Reconciliation Success", status("01 00 02 00 65 67"));
        assertEquals("41|Swipe or Insert", status("12 01 00 02 13 41 52"));
        // A status frame with no known text comes back unchanged.
        assertEquals("01 00 02 00 99 9B", status("01 00 02 00 99 9B"));
        assertEquals("", SPAN_2.DataRec);
    }
}
