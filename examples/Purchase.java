// The till's part of a card purchase through SPAN_2: connect, send the amount, poll for the answer.
// Run: java -cp "target/classes:target/dependency/*" examples/Purchase.java PORT AMOUNT ECR_COUNTER APP_ID REMAINING
import Loyalty.Loyalty_2;
import SPAN.SPAN_2;

public class Purchase
{
    public static void main(String[] args) throws InterruptedException
    {
        Loyalty_2.RemainingAmount = Double.parseDouble(args[4]);
        SPAN_2 span = new SPAN_2();
        if(!span.Connect(args[0]))
        {
            System.out.println("No terminal answers on " + args[0]);
            System.exit(1);
        }
        System.out.println("Sent: " + span.SendData(args[1], args[2], args[3]));

        long end = System.currentTimeMillis() + 60000;
        while(System.currentTimeMillis() < end)
        {
            String answer = span.getData();
            if(!answer.isEmpty())
            {
                System.out.println("Terminal: " + answer);
            }
            if(answer.split("\\|").length == 12)
            {
                break;
            }
            Thread.sleep(200);
        }
        System.out.println("CardType: " + SPAN_2.CardType);
        System.out.println("ApprovedPurchase: " + SPAN_2.ApprovedPurchase);
        System.out.println("RemainingAmount: " + Loyalty_2.RemainingAmount);
        SPAN_2.Clear();
        System.exit(0);
    }
}
