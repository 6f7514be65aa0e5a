// Stand-in for the part of the loyalty till that SPAN_2 reads and writes; the till itself is not in this project.
package Loyalty;

public class Loyalty_2
{
    // the amount the till sends to the card terminal, set by SPAN_2.SendData
    public static double SPANAmount;

    // what the till still has to take; an approved card purchase takes SPANAmount off it
    public static double RemainingAmount;
}
