/*
 * Holds two public, mutable values of any types and compares pairs by their contents.
 */
package com.velvefen.ringtone.data;

//Description: Simple class for holding a pair of objects of two different types
public class Pair<A,B>
{
    public A first;
    public B second;

    public Pair(A a, B b)
    {
        first = a;
        second = b;
    }

    @Override
    public int hashCode()
    {
        int firstHash = 0, secondHash = 0;

        if(first != null)
            firstHash = first.hashCode();

        if(second != null)
            secondHash = second.hashCode();

        // A null part counts as 0, and order matters: hashes 2 and 3 give (2+3)*3+2 = 17, while
        // swapped they give (3+2)*2+3 = 13.
        return (firstHash + secondHash) * secondHash + firstHash;
    }

    @Override
    public boolean equals(Object otherObject)
    {
        if(otherObject instanceof Pair)
        {
            Pair otherPair = (Pair)otherObject;
            // Parts match when both are null, the same reference, or equal by equals; the type
            // parameters aren't checked.
            return ((  this.first == otherPair.first ||
               (this.first != null && otherPair.first != null && this.first.equals(otherPair.first))) &&
                      (this.second == otherPair.second ||
                       (this.second != null && otherPair.second != null && this.second.equals(otherPair.second))) );
        }
        else
            return false;

    }

    @Override
    public String toString()
    {
        return "(" + first + ", " + second + ")";
    }
}
