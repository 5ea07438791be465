package com.zerog.ia.installer;

/** Stand-in for the installer toolkit's billboard, an image shown while installing. */
public class Billboard extends InstallPiece
{
}
