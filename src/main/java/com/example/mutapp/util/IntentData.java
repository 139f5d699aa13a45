package com.example.mutapp.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class IntentData {
    public static void putExtra(Intent intent, String name, Object value) {
        if (value instanceof Boolean) {
            Boolean item = (Boolean)value;
            intent.putExtra(name, item.booleanValue());
        }

        if (value instanceof Byte) {
            Byte item = (Byte)value;
            intent.putExtra(name, item.byteValue());
        }

        if (value instanceof Character) {
            Character item = (Character)value;
            intent.putExtra(name, item.charValue());
        }

        if (value instanceof Short) {
            Short item = (Short)value;
            intent.putExtra(name, item.shortValue());
        }

        if (value instanceof Integer) {
            Integer item = (Integer)value;
            intent.putExtra(name, item.intValue());
        }

        if (value instanceof Long) {
            Long item = (Long)value;
            intent.putExtra(name, item.longValue());
        }

        if (value instanceof Float) {
            Float item = (Float)value;
            intent.putExtra(name, item.floatValue());
        }

        if (value instanceof Double) {
            Double item = (Double)value;
            intent.putExtra(name, item.doubleValue());
        }

        if (value instanceof String) { intent.putExtra(name, String.valueOf(value)); }

        if (value instanceof CharSequence) {
            intent.putExtra(name, (CharSequence)value);
        }

        if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable)value);
        }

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
