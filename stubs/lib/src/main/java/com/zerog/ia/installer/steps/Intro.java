package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's introduction step. */
public class Intro extends InstallPiece
{
}
