package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's closing step. */
public class InstallComplete extends InstallPiece
{
}
