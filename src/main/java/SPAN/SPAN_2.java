/*
 * Talks to a card terminal over a serial port. Connect opens the port and registers a listener
 * that appends every received byte, as spaced hex text, to the shared DataRec string. SendData
 * builds a purchase frame holding the amount, a counter, an application id and an XOR checksum,
 * and writes it. getData is then polled to parse what has built up: either a DF-tagged transaction
 * reply into the static fields, or a status byte into a text message. It then answers with byte
 * 0x06 and cuts the consumed text off DataRec. All state is static and shared by every instance
 * and the listener, and an approved response code takes the sent amount off
 * Loyalty_2.RemainingAmount once per SendData call.
 */
package SPAN;

import Loyalty.Loyalty_2;

import java.io.InputStream;

import jssc.SerialPort;
import jssc.SerialPortEvent;
import jssc.SerialPortEventListener;
import jssc.SerialPortException;

public class SPAN_2
{
    /**
     * Shared by the static listener and the instance methods; Connect opens a new port only while
     * this is null, so one port is used per process.
     */
    public static SerialPort serialPort = null;

    static InputStream inputStream = null;

    /**
     * DataRec holds received bytes as two-digit hex separated by single spaces. It starts null,
     * grows in serialEvent and is shortened by getData, both under the SPAN_2.class lock.
     */
    public static String DataRec, MSG1 = "";
    private boolean bConnected = false;

    static final int TIMEOUT = 2000;
    // some ASCII value
    static final int SPACE_ASCII = 32;
    static final int DASH_ASCII = 45;
    static final int NEW_LINE_ASCII = 10;

    String logText = "";
    
    /**
     * Parsed reply fields, written tag by tag in getData and cleared by Clear and SendData. They
     * keep their values between getData calls, so a reply read over several calls can still pass
     * the completeness check.
     */
    public static String CardNumber="",Amount="",TraceNumber="",DateTime1="",CardExpirationDate="",RRN="",AuthResponse="",ResponseCode="",TerminalID="",MerchantID="",AdditinalAmount="", ECRNumber="",CardType="";

    /**
     * Set once an approving response code has been counted, so the deduction from Loyalty_2
     * happens once until SendData resets it.
     */
    static boolean CutOneTime = false;
    
    /**
     * Becomes true on response code "00" or "000"; only SendData sets it back to false.
     */
    public static boolean ApprovedPurchase = false;
    
    /**
     * Parses a snapshot of DataRec and returns a pipe-joined reply, a "code|message" status text,
     * the raw buffer, or an empty string while nothing complete has arrived. Each call that
     * returns writes one 0x06 byte to the port, except the reply path.
     */
    public String getData()
    {
        String RTNText = "";
        try
        {
            // A null DataRec, before any byte has arrived, throws here; the catch below then sends
            // 0x06 and the call returns "".
            if(DataRec.length() > 5)
            {
                String FullBuff = "";
                FullBuff = DataRec;
                // Each piece after a "DF" starts with a tag byte, so "... DF 02 10 34 35" gives
                // the piece " 02 10 34 35".
                String[] BuffArr = FullBuff.split("DF");
                // Two or more DF tags mean a transaction reply; fewer send the buffer to the
                // status-frame branch.
                if(BuffArr.length > 2)
                {
                    for(int ArrCount=1;ArrCount<BuffArr.length;ArrCount++)
                    {
                        // " 02 10 34 35" splits into "", "02", "10", "34", "35": index 1 is the
                        // tag, index 2 the length, which is not read, and data starts at index 3.
                        String[] SpaceArr = BuffArr[ArrCount].split(" ");
                        
                        if(SpaceArr[1].contains("02"))
                        {
                            CardNumber = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                // Each data byte is read as a hex character code and appended; a
                                // piece that is not hex throws and is caught at the end of the
                                // method.
                                CardNumber = CardNumber+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                        }
                        else if(SpaceArr[1].contains("04"))
                        {
                            Amount = "";
                            
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                // Unlike the text fields, the amount keeps its hex digits as they
                                // are: "00 00 00 00 12 50" gives "000000001250", the same 12-digit
                                // form SendData sends.
                                Amount = Amount+SpaceArr[spaceCount];
                            }
                        }
                        else if(SpaceArr[1].contains("0B"))
                        {
                            TraceNumber = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                TraceNumber = TraceNumber+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                        }
                        else if(SpaceArr[1].contains("0C"))
                        {
                            DateTime1 = "";
                            // Decoded characters are paired into the even slots 0, 2, ... 10, so
                            // twelve characters fill six two-character groups. More than twelve
                            // overrun the array and throw; fewer leave slots null, which
                            // concatenate as the text "null".
                            String[] dateTimeArr = new String[12];
                            int dateCount = 0;
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                char myInt=(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                                if(dateCount%2==0)
                                {
                                    if(((myInt+"") != null))
                                    {
                                        dateTimeArr[dateCount] = ""+(myInt);
                                        dateCount++;
                                    }
                                }
                                else
                                {
                                    if((myInt+"") != null)
                                    {
                                        dateTimeArr[dateCount-1] = (dateTimeArr[dateCount-1])+(myInt+"");
                                        dateCount++;
                                    }
                                }
                            }
                            // The six groups are reordered: the characters aabbccddeeff give
                            // "cc-bb-20aa dd:ee:ff".
                            DateTime1 = (dateTimeArr[4]) + "-"+(dateTimeArr[2]) + "-20"+( dateTimeArr[0]) + " "+( dateTimeArr[6])+ ":"+( dateTimeArr[8])+ ":"+(dateTimeArr[10]);
                        }
                        else if(SpaceArr[1].contains("0E"))
                        {
                            CardExpirationDate = "";
                            // The bytes stay as hex text and the first two are joined, so "07 11"
                            // gives "0711" and then "11/07". Fewer than two bytes make the
                            // substring throw, and more than four overrun the array.
                            String[] dateTimeArr = new String[4];
                            int dateCount = 0;
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                String myInt=SpaceArr[spaceCount];
                                if(dateCount%2==0)
                                {
                                    if(((myInt+"") != null))
                                    {
                                        dateTimeArr[dateCount] = ""+(myInt);
                                        dateCount++;
                                    }
                                }
                                else
                                {
                                    if((myInt+"") != null)
                                    {
                                        dateTimeArr[dateCount-1] = (dateTimeArr[dateCount-1])+(myInt+"");
                                        dateCount++;
                                    }
                                }
                            }
                            String str1 = dateTimeArr[0].substring(0, 2);
                            String str2 = dateTimeArr[0].substring(2, 4);
                            CardExpirationDate = str2+ "/"+str1;
                           
                        }
                        else if(SpaceArr[1].contains("25"))
                        {
                            RRN = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                RRN = RRN+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                        }
                        else if(SpaceArr[1].contains("26"))
                        {
                            AuthResponse = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                AuthResponse = AuthResponse+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                        }
                        else if(SpaceArr[1].contains("27"))
                        {
                            ResponseCode = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                ResponseCode = ResponseCode+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                            // The deduction runs only on the first approving code after SendData;
                            // parsing the same reply again, or a later one, leaves RemainingAmount
                            // and the flags unchanged.
                            if((ResponseCode.equals("000") && CutOneTime == false) || (ResponseCode.equals("00") && CutOneTime == false))
                            {
                                Loyalty.Loyalty_2.RemainingAmount = Loyalty.Loyalty_2.RemainingAmount - Loyalty.Loyalty_2.SPANAmount;
                                CutOneTime = true;
                                ApprovedPurchase = true;
                            }
                        }
                        else if(SpaceArr[1].contains("29"))
                        {
                            TerminalID = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                TerminalID = TerminalID+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                        }
                        else if(SpaceArr[1].contains("2A"))
                        {
                            MerchantID = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                MerchantID = MerchantID+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                            }
                        }
                        else if(SpaceArr[1].contains("82"))
                        {
                            CardType = "";
                            // Reads exactly the first two data bytes as four hex digits, so a
                            // shorter field throws. A pair that matches none of the checks below
                            // stays in CardType as those four digits.
                            CardType = SpaceArr[3]+SpaceArr[4];
                            
                            if(CardType.contains("5031"))
                            {
                                CardType = "SPAN";
                            }
                            else if(CardType.contains("5643"))
                            {
                                CardType = "VISA";
                            }
                            else if(CardType.contains("5644"))
                            {
                                CardType = "Electron";
                            }
                            else if(CardType.contains("4D43"))
                            {
                                CardType = "Master Card";
                            }
                            else if(CardType.contains("444D"))
                            {
                                CardType = "Maestro";
                            }
                            else if(CardType.contains("4158"))
                            {
                                CardType = "American Express";
                            }
                        }
                        else if(SpaceArr[1].contains("36"))
                        {
                            AdditinalAmount = "";
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                // Kept as raw hex digits, like Amount.
                                AdditinalAmount = AdditinalAmount+SpaceArr[spaceCount];
                            }
                        }
                        else if(SpaceArr[1].contains("81"))
                        {
                            ECRNumber = "";
                            int TempCount = 0;
                            // Only the first 16 data bytes are decoded, the same count as the
                            // counter SendData sends under tag 81; the loop still walks the rest
                            // without using them.
                            for(int spaceCount=3;spaceCount<SpaceArr.length;spaceCount++)
                            {
                                if(TempCount < 16)
                                {
                                    ECRNumber = ECRNumber+(char)Integer.parseInt(SpaceArr[spaceCount], 16);
                                }
                                TempCount++;
                            }
                        }
                    }
                    // The reply counts as complete only when these three fields are long enough,
                    // and that can include values parsed on an earlier call. Otherwise nothing is
                    // returned here, control falls to the 0x06 write at the end, and DataRec is
                    // kept whole so the next call parses it again with more bytes.
                    if(TerminalID.length() > 7 && CardNumber.length() > 7 && Amount.length() > 10)
                    {
                        synchronized(SPAN_2.class)
                        {
                            // Only the snapshot's length is cut, so bytes the listener appended
                            // after the snapshot stay. trim drops the space that separated them.
                            DataRec = DataRec.substring(FullBuff.length()).trim();
                        }
                        // Twelve fields in fixed order; CardType is parsed but not part of the
                        // result.
                        RTNText = (CardNumber) + "|" + (Amount)+ "|" + (TraceNumber)+ "|" + (DateTime1)+ "|" + (CardExpirationDate)+ "|" + (RRN)+ "|" + (AuthResponse)+ "|" + (ResponseCode)+ "|" + (TerminalID)+ "|" + (MerchantID)+ "|" + (AdditinalAmount)+ "|" + (ECRNumber);
                        return RTNText;
                    }
                }
                else
                {
                    // A status frame is found by the byte run 01 00 02, and the status byte is the
                    // fifth byte of the buffer. For "12 01 00 02 4D", arr[4] is "4D" and the
                    // result is "4D|Connection Made".
                    if(FullBuff.contains("01 00 02"))
                    {
                        String[] arr = FullBuff.split(" ");

                        if(arr[4].contains("4B") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Re-connect";
                        }
                        else if(arr[4].contains("49") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Network is Down Connect Cable";
                        }
                        else if(arr[4].contains("4D") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Connection Made";
                        }
                        else if(arr[4].contains("46") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Connecting...";
                        }
                        else if(arr[4].contains("4A") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Insert SIM";
                        }
                        else if(arr[4].contains("51") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Connection Closed";
                        }
                        else if(arr[4].contains("52") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Transaction Canceled";
                        }
                        else if(arr[4].contains("50") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Remove Card";
                        }
                        else if(arr[4].contains("41") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Swipe or Insert";
                        }
                        else if(arr[5].contains("41") && FullBuff.contains("12 01 00 02 "))
                        {
                            RTNText = (arr[5])+"|Swipe or Insert";
                        }
                        else if(arr[4].contains("47") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Closed And Moved to Idle Screen";
                        }
                        else if(arr[4].contains("43") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|PIN Entry";
                        }
                        else if(arr[4].contains("42") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|ERROR (No Application or Block Card).";
                        }
                        else if(arr[4].contains("44") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Wrong PIN";
                        }
                        else if(arr[4].contains("45") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|PIn Quit";
                        }
                        else if(arr[4].contains("55") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Card Scheme Not Supported";
                        }
                        else if(arr[4].contains("4F") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Paper Out";
                        }
                        else if(arr[4].contains("39") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Idle Screen";
                        }
                        else if(arr[4].contains("61") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|De_Saf Failed.";
                        }
                        else if(arr[4].contains("62") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Saf No Business";
                        }
                        else if(arr[4].contains("63") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|De_ Saf Failed";
                        }
                        else if(arr[4].contains("64") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|No Host Response";
                        }
                        else if(arr[4].contains("65") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Reconciliation Success";
                        }
                        else if(arr[4].contains("58") && FullBuff.contains("01 00 02"))
                        {
                            RTNText = (arr[4])+"|Card Inserted";
                        }
                        else {
                            // A status byte that matches no code returns the whole buffer text
                            // unchanged.
                            RTNText = FullBuff;
                        }

                        // Every status frame is answered with the single byte 0x06 before it is
                        // taken off DataRec; what came after it stays. A write failure replaces the
                        // message with the exception text.
                        try
                        {
                            byte[] buffer = new byte[1];
                            int decimal=Integer.parseInt("06",16); 
                            buffer[0]=(byte)decimal;
                            serialPort.writeBytes(buffer);

                        }
                        catch(Exception e)
                        {
                            RTNText = e.getMessage();
                        }
                        synchronized(SPAN_2.class)
                        {
                            DataRec = DataRec.substring(FullBuff.length()).trim();
                        }
                        return RTNText;
                    }
                }
            }
        }
        catch(Exception e)
        {
            RTNText = e.getMessage();
        }
        // Reached when no complete reply or status frame was found, or when any step above threw.
        // 0x06 is still written, and DataRec is left as it was.
        try
        {
            byte[] buffer = new byte[1];
            int decimal=Integer.parseInt("06",16); 
            buffer[0]=(byte)decimal;
            serialPort.writeBytes(buffer);
        }
        catch(Exception e)
        {
            RTNText = e.getMessage();
        }
        // This path returns an empty string in every case, so the text stored in RTNText is not
        // passed back.
        return "";

    }
    
    /**
     * Empties only the parsed fields; DataRec, CutOneTime and ApprovedPurchase keep their values.
     */
    public static String Clear()
    {
        CardNumber="";Amount="";TraceNumber="";DateTime1="";CardExpirationDate="";RRN="";AuthResponse="";ResponseCode="";TerminalID="";MerchantID="";AdditinalAmount=""; ECRNumber="";CardType="";
        return "";
    }
    
    /**
     *      Amount :: 12 Digits
     *      Counter :: 16 digit
     */
    public String SendData(String amount,String ECR_Counter,String AppID)
    {
        try
        {
            String output = "";
            // Resetting both flags before the write lets the next approving reply deduct again and
            // report approval for this transaction.
            CutOneTime = false;
            ApprovedPurchase = false;
            // The amount is stored from the caller's decimal text before the cents conversion;
            // text that is not a number throws, is caught below, and nothing is written.
            Loyalty.Loyalty_2.SPANAmount = Double.parseDouble(amount);
            CardNumber="";Amount="";TraceNumber="";DateTime1="";CardExpirationDate="";RRN="";AuthResponse="";ResponseCode="";TerminalID="";MerchantID="";AdditinalAmount=""; ECRNumber="";CardType="";

            // The amount goes in cents: "12.50" and "12.5" become "1250", and "12" becomes "1200".
            amount=amount.contains(".") ? (amount + "00").substring(0, amount.indexOf(".") + 3).replace(".", "") : amount + "00";

            byte[] buffer = new byte[1000];

            String TempAmount = amount;

            // Left-pads with zeros to the 12 digits the frame carries: "1250" becomes
            // "000000001250".
            while(TempAmount.length() != 12)
            {
                TempAmount = "0"+TempAmount;
            }
            String First = "0100";
            String countStr = "";
            // Text that is not an int throws into the catch below; negative counters are sent as
            // 0.
            int IntCount = Integer.parseInt(ECR_Counter);
            if(IntCount < 0)
            {
                IntCount = 0;
            }
            
            countStr = IntCount+"";
            
            while(countStr.length() < 16)
            {
                countStr = "0"+countStr;
                
            }
            String Tempcount = "";
            // Each digit gets a "3" in front, which is the hex code of that ASCII digit. Counter
            // 42 pads to fourteen zeros then "42", and becomes fourteen "30" pairs followed by
            // "3432": 32 hex digits, or 16 bytes.
            for(int i=16;i>0;i--)
            {
                String TempStr = countStr.substring((i)-1, i);
                Tempcount = "3"+TempStr+Tempcount;
            }
            // Header bytes 20 FF 01 00, then tag DF 04 with length 06 and the six amount bytes,
            // then tag DF 81 with length 0x10 and the sixteen counter bytes, then AppID. AppID is
            // used as hex text, so it must be whole hex pairs or parsing throws.
            output ="20FF0100DF0406"+TempAmount+"DF8110"+Tempcount+AppID;
           
            // XOR checksum over all hex byte pairs
            String tempOut = output;
            String tempStr = "";
            String hex1 = tempOut.substring(0, 2);
            // Keeps a running XOR over every byte: 20 ^ FF = DF, DF ^ 01 = DE, DE ^ 00 = DE, and
            // so on. toHexString can give one digit, and parseInt still reads it on the next step.
            for(int k=2;k<tempOut.length();k=k+2)
            {
                String hex2 = tempOut.substring(k, k+2);
                
                int dec1=Integer.parseInt(hex1,16); 
                int dec2=Integer.parseInt(hex2,16);

                int result = dec1 ^ dec2;

                String hexResult = Integer.toHexString(result);
                tempStr= hexResult;
                hex1 = tempStr;
                
            }
            // Only the final value needs padding to two digits, so "5" becomes "05".
            if(tempStr.length()==1)
            {
                tempStr="0"+tempStr;
            }
            // The leading 0100 goes outside the checksummed body and is not part of the XOR.
            output = First+output+tempStr;
            
            String Buff=output;
            int l=0;

            // The frame must fit in 1000 bytes or the index throws. Only its l bytes are sent.
            for(int i=0;i<Buff.length();i=i+2)
            {
                String temp=Buff.substring(i, i+2);
                if(temp!="")
                {
                    int decimal=Integer.parseInt(temp,16); 
                    buffer[l]=(byte)decimal;
                    l++;
                }
                
            }

            // Only the l bytes filled from the frame are written, not the whole 1000-byte buffer.
            serialPort.writeBytes(java.util.Arrays.copyOf(buffer, l));
            System.out.println("successfully writen to port: ");

            // Returns the hex text of the frame that was sent, not the terminal's answer, which
            // arrives later through the listener and getData.
            return Buff;
        }
        catch(Exception ex)
        {
            System.out.println(ex);
            return ex.getMessage();
        }
    }
    
    /**
     * HANDLING EVENT FOR SERIAL PORT
     */
    public static class SerialPortReader implements SerialPortEventListener
    {
          
        /**
         * Only received-character events are enabled in Connect, so each call here handles
         * incoming data.
         */
        public void serialEvent(SerialPortEvent event)
        {
            String TempStr = "";
            try 
            {
                // Each received-character event adds what is buffered to the data getData has
                // not yet read, so a reply that comes in several events is kept whole.
                TempStr = serialPort.readHexString();

                synchronized(SPAN_2.class)
                {
                    if(DataRec == null || DataRec.isEmpty())
                    {
                        DataRec = TempStr;
                    }
                    else if(TempStr != null)
                    {
                        DataRec = DataRec + " " + TempStr;
                    }
                }

                try
                {
                  // The pause runs on the listener thread after the bytes are stored; an interrupt
                  // ends it early and the thread's interrupt flag is set again.
                  Thread.sleep(200);
                }
                catch (InterruptedException ex)
                {
                  Thread.currentThread().interrupt();
                }

            } 
            catch (SerialPortException e) 
            {
                // A read failure is only printed, and DataRec keeps what it had.
                System.out.println(e);
            }

        }
    }
    /**
     * connect to the given serial port
     */
    
    public boolean Connect(String PortNumber)
    {
        try
        {
            // An already open port counts as connected, even if a different port name is passed.
            if(serialPort != null)
            {
                return true;
            }
            serialPort = new SerialPort(PortNumber);
            try
            {
                serialPort.openPort();
                //passing the port settings
                serialPort.setParams(SerialPort.BAUDRATE_38400, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
                int mask = SerialPort.MASK_RXCHAR;
                // Only received-character events reach SerialPortReader.
                serialPort.setEventsMask(mask);
                
                //adding the event listener for the serial port
                serialPort.addEventListener(new SerialPortReader());
                return true;
            }
            catch(SerialPortException ex)
            {
                System.out.println(ex);
                // A port opened before the failure is closed, and serialPort cleared, so a later
                // Connect call can open the port again.
                try
                {
                    serialPort.closePort();
                }
                catch(SerialPortException e)
                {
                }
                serialPort = null;
                return false;
            }
            
        }catch(Exception ex)
        {
            return true;
        }
            
    }
    
    public static void main(String[] args) {
        
        // Opens the port named "3" and returns; any reply is handled by the listener registered in
        // Connect.
        SPAN_2 obj = new SPAN_2();
        
        try {
        	obj.Connect("3");
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
    
}
