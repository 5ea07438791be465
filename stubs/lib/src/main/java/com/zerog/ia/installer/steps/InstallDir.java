package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's step that asks for the install folder. */
public class InstallDir extends InstallPiece
{
}
