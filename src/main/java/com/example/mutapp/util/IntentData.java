package com.example.mutapp.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Puts an arbitrary Object into an Intent by testing it against each type Intent.putExtra accepts
 * and calling the typed overload for each match.
 */
public final class IntentData {
    /**
     * The checks are not exclusive. A value matching several types is put once per match under the
     * same name, and the last put decides the stored entry. For example, a String matches String,
     * CharSequence and Serializable. A null value, or a type with no matching check, adds nothing.
     */
    public static void putExtra(Intent intent, String name, Object value) {
        if (value instanceof Boolean) {
            intent.putExtra(name, ((Boolean) value).booleanValue());
        }

        if (value instanceof Byte) {
            intent.putExtra(name, ((Byte) value).byteValue());
        }

        if (value instanceof Character) {
            intent.putExtra(name, ((Character) value).charValue());
        }

        if (value instanceof Short) {
            intent.putExtra(name, ((Short) value).shortValue());
        }

        if (value instanceof Integer) {
            intent.putExtra(name, ((Integer) value).intValue());
        }

        if (value instanceof Long) {
            intent.putExtra(name, ((Long) value).longValue());
        }

        if (value instanceof Float) {
            intent.putExtra(name, ((Float) value).floatValue());
        }

        if (value instanceof Double) {
            intent.putExtra(name, ((Double) value).doubleValue());
        }

        if (value instanceof String) { intent.putExtra(name, String.valueOf(value)); }

        if (value instanceof CharSequence) {
            intent.putExtra(name, (CharSequence)value);
        }

        if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable)value);
        }

        // Boxed primitives, String and all arrays pass this check too. For boxed values and String
        // it is the last match, while for arrays a typed array put further down runs later.
        if (value instanceof Serializable) {
            intent.putExtra(name, (Serializable)value);
        }


        if (value instanceof boolean[]) {
            intent.putExtra(name, (boolean[])value);
        }

        if (value instanceof byte[]) {
            intent.putExtra(name, (byte[])value);
        }

        if (value instanceof short[]) {
            intent.putExtra(name, (short[])value);
        }

        if (value instanceof char[]) {
            intent.putExtra(name, (char[])value);
        }

        if (value instanceof long[]) {
            intent.putExtra(name, (long[])value);
        }

        if (value instanceof double[]) {
            intent.putExtra(name, (double[])value);
        }

        if (value instanceof float[]) {
            intent.putExtra(name, (float[])value);
        }

        if (value instanceof int[]) {
            intent.putExtra(name, (int[])value);
        }

        if (value instanceof Bundle) {
            intent.putExtra(name, (Bundle)value);
        }


        // Array covariance applies here: a String[] also passes the CharSequence[] check, and the
        // String[] check below runs last, so it decides the stored entry.
        if (value instanceof Parcelable[]) {
            intent.putExtra(name, (Parcelable[])value);
        }


        if (value instanceof CharSequence[]) {
            intent.putExtra(name, (CharSequence[])value);
        }


        if (value instanceof String[]) {
            intent.putExtra(name, (String[])value);
        }
    }
}
