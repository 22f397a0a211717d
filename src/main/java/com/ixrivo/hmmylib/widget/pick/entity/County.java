package com.ixrivo.hmmylib.widget.pick.entity;

/**
 * 区县
 */
public class County extends Area {
}
