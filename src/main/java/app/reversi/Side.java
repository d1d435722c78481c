/*
 * Stores one side's checkers: values holds counts for points 0 to 23, the borne-off count at 24
 * and the bar count at 25. locked marks points given as -1 in either the of layout or the text
 * form, and each such point reads back as a single checker.
 */
package app.reversi;

import app.util.StringUtils;

public class Side {
    public boolean flag = true;
    public int[] values = new int[26];
    public boolean[] locked = new boolean[24];

    public static Side of(boolean flag, IntPair... locations) {
        var rtn = new Side();
        rtn.flag = flag;
        for(var l : locations) {
            if(l.second == -1) {
                rtn.locked[l.first] = true;
                rtn.values[l.first] = 1;
            } else {
                rtn.values[l.first] = l.second;
            }
        }
        return rtn;
    }

    public static Side parse(String[] split, int i) {
        var rtn = new Side();
        rtn.flag = Boolean.parseBoolean(split[i++]);
        // Fields are read in the order flag, borne-off, bar, then the 24 point values starting at
        // i+3. The 25th and 26th values that toString writes after the points are not read.
        rtn.values[24] = Integer.parseInt(split[i++]);
        rtn.values[25] = Integer.parseInt(split[i++]);
        for(var j = 0; j < 24; j++) {
            var v = Integer.parseInt(split[i+j]);
            if(v == -1) {
                rtn.values[j] = 1;
                rtn.locked[j] = true;
            } else {
                rtn.values[j] = v;
            }
        }
        return rtn;
    }

    public Side copy() {
        var s = new Side();
        s.flag = flag;
        s.values = values.clone();
        s.locked = locked.clone();
        return s;
    }

    public boolean isLocked(int i) {
        // Indexes 24 and 25 are never locked, and the bound check keeps i inside the 24-entry
        // locked array.
        return i < 24 && locked[i];
    }

    public boolean hasCheckers(int i) {
        return values[i] > 0;
    }

    public int getBorneOff() {
        return values[24];
    }

    public int getBarCount() {
        return values[25];
    }

    @Override
    public String toString() {
        var str = flag+";"+getBorneOff()+";"+getBarCount()+";";
        for(var i = 0; i < values.length; i++)
        {
            if(isLocked(i)) {
                str += "-1";
            } else {
                str += values[i];
            }
            str += ";";
        }
        return StringUtils.trimEnd(str,';');
    }
}
