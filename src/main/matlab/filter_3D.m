function Y = filter_3D(X, NX, NY, NZ, DX, DY, DZ, W)
% FILTER_3D  Gaussian low-pass filter of samples on a regular 3-D grid.
%   Y = FILTER_3D(X, NX, NY, NZ, DX, DY, DZ, W) smooths the NX*NY*NZ samples X
%   (as reshape(X, NX, NY, NZ) reads them) on a grid of spacings DX, DY, DZ
%   with a Gaussian of standard deviation W, axis after axis: along an axis of
%   spacing D the weights are exp(-((k*D)/W)^2/2), k = -r..r, r = ceil(3*W/D).
%   At the edges the weights are renormalised over the samples inside the grid.
%   Y has the size of X. Arguments given as text are read with str2num.

args = {X, NX, NY, NZ, DX, DY, DZ, W};
for i = find(cellfun(@ischar, args))
  args{i} = str2num(args{i});
end
[X, NX, NY, NZ, DX, DY, DZ, W] = args{:};

Y = reshape(X, NX, NY, NZ);
N = ones(size(Y));
D = [DX DY DZ];
for d = 1:3
  r = ceil(3*W/D(d));
  s = ones(1, 3);
  s(d) = 2*r + 1;
  g = reshape(exp(-(((-r:r)*D(d))/W).^2/2), s);
  Y = convn(Y, g, 'same');
  N = convn(N, g, 'same');
end
Y = reshape(Y ./ N, size(X));
