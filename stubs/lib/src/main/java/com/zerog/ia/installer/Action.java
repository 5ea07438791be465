package com.zerog.ia.installer;

/** Stand-in for the installer toolkit's action: a piece that does something when installing. */
public abstract class Action extends InstallPiece
{
}
