/*
 * Mutable holder for the string and long settings that campuses copies from SharedPreferences.
 * Callers use its public fields directly or through getter and setter pairs, and each pair reads
 * or writes just one field.
 */
package com.calrotec.wallpaper.beautifulbackground;

public class edith {
    public String bees;
    public String mound;
    public long sung;
    public long recycled;
    public long hulk;
    public long attempting;
    public long bookmark;
    public String lionel;
    public String arnesh;
    public String horrible;
    /**
     * campuses never loads this one, so it stays null unless neural is called.
     */
    public String cascade;

    /**
     * Strings start null and longs start 0 until a caller assigns them.
     */
    public edith() {
    }

    public String forum() {
        return bees;
    }

    public void adesh(String bees) {
        this.bees = bees;
    }

    public String dumped() {
        return mound;
    }

    public void sacks(String mound) {
        this.mound = mound;
    }

    public long saket() {
        return sung;
    }

    public void email(long sung) {
        this.sung = sung;
    }

    public long jadhav() {
        return recycled;
    }

    public void prudential(long recycled) {
        this.recycled = recycled;
    }

    public long deficits() {
        return hulk;
    }

    public void ombudsman(long hulk) {
        this.hulk = hulk;
    }

    public long criticism() {
        return attempting;
    }

    public void precedence(long attempting) {
        this.attempting = attempting;
    }

    public long again() {
        return bookmark;
    }

    public void luna(long bookmark) {
        this.bookmark = bookmark;
    }

    public String ajit() {
        return lionel;
    }

    public void derive(String lionel) {
        this.lionel = lionel;
    }

    public String broadcasts() {
        return arnesh;
    }

    public void keyboards(String arnesh) {
        this.arnesh = arnesh;
    }

    /**
     * Reads cascade, the field neural below writes.
     */
    public String chalk() {
        return cascade;
    }

    public void neural(String cascade) {
        this.cascade = cascade;
    }

    /**
     * Reads horrible, which campuses fills from the "celeb" preference.
     */
    public String earthquake() {
        return horrible;
    }

    public void kung(String horrible) {
        this.horrible = horrible;
    }
}
