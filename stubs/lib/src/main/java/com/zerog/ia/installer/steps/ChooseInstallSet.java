package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's step that asks which install set to install. */
public class ChooseInstallSet extends InstallPiece
{
}
