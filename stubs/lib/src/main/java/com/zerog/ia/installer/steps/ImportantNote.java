package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's important note step. */
public class ImportantNote extends InstallPiece
{
}
